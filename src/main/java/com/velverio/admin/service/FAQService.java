/*
 * Provides FAQ create, read, update and delete over FAQRepository, exchanging FAQDTO objects with
 * callers and converting to and from the FAQ entity at the edges. Lookups by id throw
 * EntityNotFoundException when the FAQ is absent. Creation stamps the current time and makes the
 * entry visible, whatever the incoming DTO says.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.FAQDTO;
import com.velverio.admin.entity.FAQ;
import com.velverio.admin.repository.FAQRepository;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FAQService {

    @Autowired
    private FAQRepository faqRepository;

    public List<FAQDTO> getAllFAQs() {
        return faqRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    public FAQDTO getFAQById(Long id) {
        FAQ faq = faqRepository.findById(id)
                .orElseThrow(() -> new EntityNotFoundException("FAQ not found with id " + id));
        return convertToDTO(faq);
    }

    /**
     * convertToEntity copies no id, so save always inserts a new row.
     */
    public FAQDTO createFAQ(FAQDTO faqDTO) {
        FAQ faq = convertToEntity(faqDTO);
        faq.setAddedDate(LocalDateTime.now());
        faq.setVisible(true);
        faq = faqRepository.save(faq);
        return convertToDTO(faq);
    }

    public FAQDTO updateFAQ(Long id, FAQDTO faqDTO) {
        FAQ faq = faqRepository.findById(id)
                .orElseThrow(() -> new EntityNotFoundException("FAQ not found with id " + id));

        // All four fields are overwritten from the DTO, including addedDate and visible, so null
        // values in the DTO clear them.
        faq.setQuestion(faqDTO.getQuestion());
        faq.setAnswer(faqDTO.getAnswer());
        faq.setAddedDate(faqDTO.getAddedDate());
        faq.setVisible(faqDTO.getVisible());

        faq = faqRepository.save(faq);
        return convertToDTO(faq);
    }

    /**
     * Loads the FAQ first so a missing id throws EntityNotFoundException before delete is called.
     */
    public void deleteFAQ(Long id) {
        FAQ faq = faqRepository.findById(id)
                .orElseThrow(() -> new EntityNotFoundException("FAQ not found with id " + id));
        faqRepository.delete(faq);
    }

    private FAQDTO convertToDTO(FAQ faq) {
        FAQDTO faqDTO = new FAQDTO();
        faqDTO.setId(faq.getId());
        faqDTO.setQuestion(faq.getQuestion());
        faqDTO.setAnswer(faq.getAnswer());
        faqDTO.setAddedDate(faq.getAddedDate());
        faqDTO.setVisible(faq.getVisible());
        return faqDTO;
    }

    private FAQ convertToEntity(FAQDTO faqDTO) {
        FAQ faq = new FAQ();
        faq.setQuestion(faqDTO.getQuestion());
        faq.setAnswer(faqDTO.getAnswer());
        faq.setAddedDate(faqDTO.getAddedDate());
        faq.setVisible(faqDTO.getVisible());
        return faq;
    }
}
